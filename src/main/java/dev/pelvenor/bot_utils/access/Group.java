package dev.pelvenor.bot_utils.access;

import javax.annotation.Nullable;

import net.dv8tion.jda.api.entities.Member;

/**
 * An access group: decides which members may use something.
 */
@FunctionalInterface
public interface Group {
  /**
   * The group that contains everyone, including users outside a guild.
   */
  Group EVERYONE = member -> true;

  /**
   * Whether the member belongs to this group.
   * @param member The member, or null when the interaction happened outside a guild.
   * @return true if the member belongs to this group.
   */
  boolean contains(@Nullable Member member);
}
