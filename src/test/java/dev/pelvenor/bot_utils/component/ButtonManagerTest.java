/*
 * Drives ButtonManager through ListenerAdapter.onEvent with mocked press events. The tests check
 * builder validation, routing by ID with replacement, and the access-group refusal path. A
 * concurrency test shows that mutex handlers never overlap.
 */
package dev.pelvenor.bot_utils.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.dv8tion.jda.api.entities.Member;
import net.dv8tion.jda.api.events.interaction.component.ButtonInteractionEvent;
import net.dv8tion.jda.api.requests.restaction.interactions.ReplyCallbackAction;

import org.junit.jupiter.api.Test;

class ButtonManagerTest {
  private final ButtonManager manager = new ButtonManager();

  /**
   * The event mock answers only the component ID and member that routing and the access check
   * read; other calls return Mockito defaults.
   */
  private static ButtonInteractionEvent press(String id, Member member) {
    ButtonInteractionEvent event = mock(ButtonInteractionEvent.class);
    when(event.getComponentId()).thenReturn(id);
    when(event.getMember()).thenReturn(member);
    return event;
  }

  @Test
  void buildingWithoutIdNamesIt() {
    ButtonManager.Handler.Builder builder = new ButtonManager.Handler.Builder();
    builder.handler(event -> {});
    IllegalStateException e = assertThrows(IllegalStateException.class, builder::build);
    // The build error names the missing attribute in brackets, e.g. "[id]".
    assertTrue(e.getMessage().contains("[id]"), e.getMessage());
  }

  @Test
  void pressRunsOnlyTheHandlerWithItsId() {
    List<String> ran = new ArrayList<>();
    manager.register(new ButtonManager.Handler.Builder().id("yes").handler(e -> ran.add("old yes")).build());
    // Replaces the "old yes" handler, so that lambda must never run.
    manager.register(new ButtonManager.Handler.Builder().id("yes").handler(e -> ran.add("yes")).build());
    manager.register(new ButtonManager.Handler.Builder().id("no").handler(e -> ran.add("no")).build());

    ButtonInteractionEvent unknown = press("other", null);
    manager.onEvent(unknown);
    // An unknown ID with a null member must neither reply nor reach any handler.
    verify(unknown, never()).reply(anyString());
    manager.onEvent(press("yes", null));

    assertEquals(List.of("yes"), ran);
  }

  @Test
  void memberOutsideGroupGetsEphemeralReply() {
    Member staff = mock(Member.class);
    AtomicInteger runs = new AtomicInteger();
    manager.register(new ButtonManager.Handler.Builder()
        .id("ban").handler(e -> runs.incrementAndGet()).group(member -> member == staff).build());

    ButtonInteractionEvent event = press("ban", mock(Member.class));
    // RETURNS_SELF makes setEphemeral return the same action, so the chained queue() call lands on
    // this mock and can be verified.
    ReplyCallbackAction action = mock(ReplyCallbackAction.class, RETURNS_SELF);
    when(event.reply(anyString())).thenReturn(action);
    manager.onEvent(event);

    assertEquals(0, runs.get());
    verify(action).setEphemeral(true);
    verify(action).queue();
    manager.onEvent(press("ban", staff));
    assertEquals(1, runs.get());
  }

  @Test
  void mutexPressesNeverOverlap() throws Exception {
    AtomicInteger running = new AtomicInteger();
    AtomicInteger most = new AtomicInteger();
    manager.register(new ButtonManager.Handler.Builder().id("roll").mutex(true).handler(e -> {
      // Records the highest count of handlers running at once; without the lock, four sleeping
      // presses would usually push it above 1.
      most.accumulateAndGet(running.incrementAndGet(), Math::max);
      try {
        Thread.sleep(20);
      } catch (InterruptedException ex) {
        Thread.currentThread().interrupt();
      }
      running.decrementAndGet();
    }).build());

    int threads = 4;
    ExecutorService pool = Executors.newFixedThreadPool(threads);
    // The latch holds all four threads until every task is submitted, so the presses start
    // together and contend for the lock.
    CountDownLatch start = new CountDownLatch(1);
    List<Future<?>> presses = new ArrayList<>();
    for (int i = 0; i < threads; i++) {
      ButtonInteractionEvent event = press("roll", null);
      presses.add(pool.submit(() -> {
        start.await();
        manager.onEvent(event);
        return null;
      }));
    }
    start.countDown();
    for (Future<?> f : presses) {
      // The timeout keeps a deadlock from hanging the test, and get() rethrows any failure from a
      // press.
      f.get(10, TimeUnit.SECONDS);
    }
    pool.shutdown();
    assertEquals(1, most.get());
  }
}
