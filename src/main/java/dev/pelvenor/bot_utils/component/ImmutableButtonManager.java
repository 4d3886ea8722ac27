package dev.pelvenor.bot_utils.component;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dev.pelvenor.bot_utils.access.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "ButtonManager", generator = "Immutables")
@SuppressWarnings({"all"})
final class ImmutableButtonManager {
  private ImmutableButtonManager() {
  }

  @CheckReturnValue
  @Immutable
  @Generated(from = "ButtonManager.Handler", generator = "Immutables")
  static final class Handler implements ButtonManager.Handler {
    private final String id;
    private final ButtonManager.HandlerFunction handler;
    private final Group group;
    private final boolean mutex;

    private Handler(
        Handler.Builder builder) {
      this.id = builder.id;
      this.handler = builder.handler;
      if (builder.group != null) {
        initShim.group(builder.group);
      }
      if (builder.mutexIsSet()) {
        initShim.mutex(builder.mutex);
      }
      this.group = initShim.group();
      this.mutex = initShim.mutex();
      this.initShim = null;
    }

    private Handler(
        String id,
        ButtonManager.HandlerFunction handler,
        Group group,
        boolean mutex) {
      this.id = id;
      this.handler = handler;
      this.group = group;
      this.mutex = mutex;
      this.initShim = null;
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private transient volatile InitShim initShim = new InitShim();

    @Generated(from = "ButtonManager.Handler", generator = "Immutables")
    private final class InitShim {
      private byte groupBuildStage = STAGE_UNINITIALIZED;
      private Group group;

      Group group() {
        if (groupBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (groupBuildStage == STAGE_UNINITIALIZED) {
          groupBuildStage = STAGE_INITIALIZING;
          this.group = Objects.requireNonNull(groupInitialize(), "group");
          groupBuildStage = STAGE_INITIALIZED;
        }
        return this.group;
      }

      void group(Group group) {
        this.group = group;
        groupBuildStage = STAGE_INITIALIZED;
      }

      private byte mutexBuildStage = STAGE_UNINITIALIZED;
      private boolean mutex;

      boolean mutex() {
        if (mutexBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
        if (mutexBuildStage == STAGE_UNINITIALIZED) {
          mutexBuildStage = STAGE_INITIALIZING;
          this.mutex = mutexInitialize();
          mutexBuildStage = STAGE_INITIALIZED;
        }
        return this.mutex;
      }

      void mutex(boolean mutex) {
        this.mutex = mutex;
        mutexBuildStage = STAGE_INITIALIZED;
      }

      private String formatInitCycleMessage() {
        List<String> attributes = new ArrayList<>();
        if (groupBuildStage == STAGE_INITIALIZING) attributes.add("group");
        if (mutexBuildStage == STAGE_INITIALIZING) attributes.add("mutex");
        return "Cannot build Handler, attribute initializers form cycle " + attributes;
      }
    }

    private Group groupInitialize() {
      return ButtonManager.Handler.super.group();
    }

    private boolean mutexInitialize() {
      return ButtonManager.Handler.super.mutex();
    }

    /**
     * The ID that will activate the handler.
     * @return A non-null value.
     */
    @Override
    public String id() {
      return id;
    }

    /**
     * The handler for this ID.
     * @return A non-null value.
     */
    @Override
    public ButtonManager.HandlerFunction handler() {
      return handler;
    }

    /**
     * The access group that is allowed to use this button.
     * @return A non-null value.
     */
    @Override
    public Group group() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.group()
          : this.group;
    }

    /**
     * Whether the button has {@link Button#mutex() mutex} enabled or not.
     * @return The value.
     */
    @Override
    public boolean mutex() {
      InitShim shim = this.initShim;
      return shim != null
          ? shim.mutex()
          : this.mutex;
    }

    /**
     * Copy the current immutable object with a value for {@link ButtonManager.Handler#id() id}.
     * A value is strictly required on the constructed instance.
     * @param value A new value for id
     * @return A modified copy or the {@code this} object
     */
    public final Handler withId(String value) {
      String newValue = Objects.requireNonNull(value, "id");
      if (this.id.equals(newValue)) return this;
      return new Handler(newValue, this.handler, this.group, this.mutex);
    }

    /**
     * Copy the current immutable object with a value for {@link ButtonManager.Handler#handler() handler}.
     * A value is strictly required on the constructed instance.
     * @param value A new value for handler
     * @return A modified copy or the {@code this} object
     */
    public final Handler withHandler(ButtonManager.HandlerFunction value) {
      if (this.handler == value) return this;
      ButtonManager.HandlerFunction newValue = Objects.requireNonNull(value, "handler");
      return new Handler(this.id, newValue, this.group, this.mutex);
    }

    /**
     * Copy the current immutable object with a value for {@link ButtonManager.Handler#group() group}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for group
     * @return A modified copy or the {@code this} object
     */
    public final Handler withGroup(Group value) {
      if (this.group == value) return this;
      Group newValue = Objects.requireNonNull(value, "group");
      return new Handler(this.id, this.handler, newValue, this.mutex);
    }

    /**
     * Copy the current immutable object with a value for {@link ButtonManager.Handler#mutex() mutex}.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for mutex
     * @return A modified copy or the {@code this} object
     */
    public final Handler withMutex(boolean value) {
      if (this.mutex == value) return this;
      return new Handler(this.id, this.handler, this.group, value);
    }

    /**
     * This instance is equal to all instances of {@code Handler} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof Handler
          && equalTo(0, (Handler) another);
    }

    private boolean equalTo(int synthetic, Handler another) {
      return id.equals(another.id)
          && handler.equals(another.handler)
          && group.equals(another.group)
          && mutex == another.mutex;
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code handler}, {@code group}, {@code mutex}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + id.hashCode();
      h += (h << 5) + handler.hashCode();
      h += (h << 5) + group.hashCode();
      h += (h << 5) + Booleans.hashCode(mutex);
      return h;
    }

    /**
     * Prints the immutable value {@code Handler} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("Handler")
          .omitNullValues()
          .add("id", id)
          .add("handler", handler)
          .add("group", group)
          .add("mutex", mutex)
          .toString();
    }

    /**
     * Creates an immutable copy of a {@link ButtonManager.Handler} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Handler instance
     */
    public static ButtonManager.Handler copyOf(ButtonManager.Handler instance) {
      if (instance instanceof Handler) {
        return (Handler) instance;
      }
      return new ButtonManager.Handler.Builder()
          .from(instance)
          .build();
    }

    /**
     * Builds instances of type {@link ButtonManager.Handler Handler}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "ButtonManager.Handler", generator = "Immutables")
    @NotThreadSafe
    public static class Builder {
      private static final long INIT_BIT_ID = 0x1L;
      private static final long INIT_BIT_HANDLER = 0x2L;
      private static final long OPT_BIT_MUTEX = 0x1L;
      private long initBits = 0x3L;
      private long optBits;

      private @Nullable String id;
      private @Nullable ButtonManager.HandlerFunction handler;
      private @Nullable Group group;
      private boolean mutex;

      /**
       * Creates a builder for {@code Handler} instances.
       */
      public Builder() {
        if (!(this instanceof ButtonManager.Handler.Builder)) {
          throw new UnsupportedOperationException("Use: new ButtonManager.Handler.Builder()");
        }
      }

      /**
       * Fill a builder with attribute values from the provided {@code Handler} instance.
       */
      @CanIgnoreReturnValue 
      public final ButtonManager.Handler.Builder from(ButtonManager.Handler instance) {
        Objects.requireNonNull(instance, "instance");
        id(instance.id());
        handler(instance.handler());
        group(instance.group());
        mutex(instance.mutex());
        return (ButtonManager.Handler.Builder) this;
      }

      /**
       * Initializes the value for the {@link ButtonManager.Handler#id() id} attribute.
       * @param id The value for id 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ButtonManager.Handler.Builder id(String id) {
        this.id = Objects.requireNonNull(id, "id");
        initBits &= ~INIT_BIT_ID;
        return (ButtonManager.Handler.Builder) this;
      }

      /**
       * Initializes the value for the {@link ButtonManager.Handler#handler() handler} attribute.
       * @param handler The value for handler 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ButtonManager.Handler.Builder handler(ButtonManager.HandlerFunction handler) {
        this.handler = Objects.requireNonNull(handler, "handler");
        initBits &= ~INIT_BIT_HANDLER;
        return (ButtonManager.Handler.Builder) this;
      }

      /**
       * Initializes the value for the {@link ButtonManager.Handler#group() group} attribute.
       * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link ButtonManager.Handler#group() group}.</em>
       * @param group The value for group 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ButtonManager.Handler.Builder group(Group group) {
        this.group = Objects.requireNonNull(group, "group");
        return (ButtonManager.Handler.Builder) this;
      }

      /**
       * Initializes the value for the {@link ButtonManager.Handler#mutex() mutex} attribute.
       * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link ButtonManager.Handler#mutex() mutex}.</em>
       * @param mutex The value for mutex 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ButtonManager.Handler.Builder mutex(boolean mutex) {
        this.mutex = mutex;
        optBits |= OPT_BIT_MUTEX;
        return (ButtonManager.Handler.Builder) this;
      }

      /**
       * Builds a new {@link ButtonManager.Handler Handler}.
       * @return An immutable instance of Handler
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ButtonManager.Handler build() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new Handler(this);
      }

      private boolean mutexIsSet() {
        return (optBits & OPT_BIT_MUTEX) != 0;
      }

      private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
        if ((initBits & INIT_BIT_HANDLER) != 0) attributes.add("handler");
        return "Cannot build Handler, some of required attributes are not set " + attributes;
      }
    }
  }
}
