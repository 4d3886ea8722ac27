package dev.pelvenor.bot_utils.component;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
@Generated(from = "ModalManager", generator = "Immutables")
@SuppressWarnings({"all"})
final class ImmutableModalManager {
  private ImmutableModalManager() {
  }

  /**
   * Immutable implementation of {@link ModalManager.Handler}.
   */
  @CheckReturnValue
  @Immutable
  @Generated(from = "ModalManager.Handler", generator = "Immutables")
  static final class Handler implements ModalManager.Handler {
    private final String id;
    private final ModalManager.HandlerFunction handler;

    private Handler(String id, ModalManager.HandlerFunction handler) {
      this.id = id;
      this.handler = handler;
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
    public ModalManager.HandlerFunction handler() {
      return handler;
    }

    /**
     * Copy the current immutable object with a value for {@link ModalManager.Handler#id() id}.
     * A value is strictly required on the constructed instance.
     * @param value A new value for id
     * @return A modified copy or the {@code this} object
     */
    public final Handler withId(String value) {
      String newValue = Objects.requireNonNull(value, "id");
      if (this.id.equals(newValue)) return this;
      return new Handler(newValue, this.handler);
    }

    /**
     * Copy the current immutable object with a value for {@link ModalManager.Handler#handler() handler}.
     * A value is strictly required on the constructed instance.
     * @param value A new value for handler
     * @return A modified copy or the {@code this} object
     */
    public final Handler withHandler(ModalManager.HandlerFunction value) {
      if (this.handler == value) return this;
      ModalManager.HandlerFunction newValue = Objects.requireNonNull(value, "handler");
      return new Handler(this.id, newValue);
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
          && handler.equals(another.handler);
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code handler}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + id.hashCode();
      h += (h << 5) + handler.hashCode();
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
          .toString();
    }

    /**
     * Creates an immutable copy of a {@link ModalManager.Handler} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Handler instance
     */
    public static ModalManager.Handler copyOf(ModalManager.Handler instance) {
      if (instance instanceof Handler) {
        return (Handler) instance;
      }
      return new ModalManager.Handler.Builder()
          .from(instance)
          .build();
    }

    /**
     * Builds instances of type {@link ModalManager.Handler Handler}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "ModalManager.Handler", generator = "Immutables")
    @NotThreadSafe
    public static class Builder {
      private static final long INIT_BIT_ID = 0x1L;
      private static final long INIT_BIT_HANDLER = 0x2L;
      private long initBits = 0x3L;

      private @Nullable String id;
      private @Nullable ModalManager.HandlerFunction handler;

      /**
       * Creates a builder for {@code Handler} instances.
       */
      public Builder() {
        if (!(this instanceof ModalManager.Handler.Builder)) {
          throw new UnsupportedOperationException("Use: new ModalManager.Handler.Builder()");
        }
      }

      /**
       * Fill a builder with attribute values from the provided {@code Handler} instance.
       */
      @CanIgnoreReturnValue 
      public final ModalManager.Handler.Builder from(ModalManager.Handler instance) {
        Objects.requireNonNull(instance, "instance");
        id(instance.id());
        handler(instance.handler());
        return (ModalManager.Handler.Builder) this;
      }

      /**
       * Initializes the value for the {@link ModalManager.Handler#id() id} attribute.
       * @param id The value for id 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ModalManager.Handler.Builder id(String id) {
        this.id = Objects.requireNonNull(id, "id");
        initBits &= ~INIT_BIT_ID;
        return (ModalManager.Handler.Builder) this;
      }

      /**
       * Initializes the value for the {@link ModalManager.Handler#handler() handler} attribute.
       * @param handler The value for handler 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ModalManager.Handler.Builder handler(ModalManager.HandlerFunction handler) {
        this.handler = Objects.requireNonNull(handler, "handler");
        initBits &= ~INIT_BIT_HANDLER;
        return (ModalManager.Handler.Builder) this;
      }

      /**
       * Builds a new {@link ModalManager.Handler Handler}.
       * @return An immutable instance of Handler
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ModalManager.Handler build() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new Handler(id, handler);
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
