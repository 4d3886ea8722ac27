/*
 * Sends each button press to the handler registered for its component ID. Presses not in the
 * access group get a private refusal. Handlers marked mutex run one press at a time.
 */
package dev.pelvenor.bot_utils.component;

import dev.pelvenor.bot_utils.access.Group;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dv8tion.jda.api.events.interaction.component.ButtonInteractionEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;

import org.immutables.value.Value;

/**
 * Routes button presses to the handlers registered for their component ID.
 */
@Value.Enclosing
public class ButtonManager extends ListenerAdapter {
  /**
   * One entry per ID, so a later register with the same ID replaces the earlier handler; the
   * concurrent map lets registration and dispatch run on different threads.
   */
  private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

  /**
   * Registers a handler under its ID, replacing any handler already registered with that ID.
   * @param handler The handler to register.
   */
  public void register(Handler handler) {
    handlers.put(handler.id(), handler);
  }

  @Override
  public void onButtonInteraction(ButtonInteractionEvent event) {
    Handler handler = handlers.get(event.getComponentId());
    // Unknown IDs send no reply and run nothing.
    if (handler == null) {
      return;
    }
    // getMember() is null outside a guild; the default EVERYONE group accepts null, while a custom
    // group must cope with it.
    if (!handler.group().contains(event.getMember())) {
      event.reply("You are not allowed to use this button.").setEphemeral(true).queue();
      return;
    }
    if (handler.mutex()) {
      // The lock is this Handler object, so a handler re-registered under the same ID gets a new
      // lock; the access check above runs outside the lock.
      synchronized (handler) {
        handler.handler().handle(event);
      }
    } else {
      handler.handler().handle(event);
    }
  }

  @FunctionalInterface
  public interface HandlerFunction {
    void handle(ButtonInteractionEvent event);
  }

  @Value.Immutable
  public interface Handler {
    /**
     * The ID that will activate the handler.
     */
    String id();

    /**
     * The handler for this ID.
     */
    HandlerFunction handler();

    /**
     * The access group that is allowed to use this button.
     */
    @Value.Default
    default Group group() {
      return Group.EVERYONE;
    }

    /**
     * Whether presses of this button are handled one at a time: a press waits until the
     * previous one is done.
     */
    @Value.Default
    default boolean mutex() {
      return false;
    }

    /**
     * Lets callers write new Handler.Builder(); build() throws IllegalStateException when no id
     * was set.
     */
    class Builder extends ImmutableButtonManager.Handler.Builder {}
  }
}
