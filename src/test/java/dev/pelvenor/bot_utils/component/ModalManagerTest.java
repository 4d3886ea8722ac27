/*
 * Checks that ModalManager runs only the handler whose ID matches the submitted modal. It
 * registers two handlers and submits a mocked event for just one of them.
 */
package dev.pelvenor.bot_utils.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.List;

import net.dv8tion.jda.api.events.interaction.ModalInteractionEvent;

import org.junit.jupiter.api.Test;

class ModalManagerTest {
  @Test
  void submissionRunsOnlyTheHandlerWithItsId() {
    ModalManager manager = new ModalManager();
    List<String> ran = new ArrayList<>();
    manager.register(new ModalManager.Handler.Builder().id("report").handler(e -> ran.add("report")).build());
    manager.register(new ModalManager.Handler.Builder().id("appeal").handler(e -> ran.add("appeal")).build());

    ModalInteractionEvent event = mock(ModalInteractionEvent.class);
    when(event.getModalId()).thenReturn("appeal");
    // onEvent passes the mock on to onModalInteraction.
    manager.onEvent(event);

    assertEquals(List.of("appeal"), ran);
  }
}
