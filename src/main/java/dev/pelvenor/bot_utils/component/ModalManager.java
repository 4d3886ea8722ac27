/*
 * Routes modal submissions by modal ID to registered handlers. It works like the button router,
 * but without access groups or a mutex, so every matching submission runs its handler straight
 * away on the calling thread.
 */
package dev.pelvenor.bot_utils.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dv8tion.jda.api.events.interaction.ModalInteractionEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;

import org.immutables.value.Value;

/**
 * Routes modal submissions to the handlers registered for their modal ID.
 */
@Value.Enclosing
public class ModalManager extends ListenerAdapter {
  private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

  /**
   * Registers a handler under its ID, replacing any handler already registered with that ID.
   * @param handler The handler to register.
   */
  public void register(Handler handler) {
    // A second handler with the same ID replaces the first.
    handlers.put(handler.id(), handler);
  }

  @Override
  public void onModalInteraction(ModalInteractionEvent event) {
    Handler handler = handlers.get(event.getModalId());
    // Submissions with an unregistered modal ID are dropped silently.
    if (handler != null) {
      handler.handler().handle(event);
    }
  }

  @FunctionalInterface
  public interface HandlerFunction {
    void handle(ModalInteractionEvent event);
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

    class Builder extends ImmutableModalManager.Handler.Builder {}
  }
}
