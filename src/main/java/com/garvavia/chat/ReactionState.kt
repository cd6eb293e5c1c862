/*
 * Models a reaction count together with a liked or not-liked state; each subtype's toString prints
 * the count under a chip name.
 */
package com.garvavia.chat

abstract class ReactionState(count: Int) {
    abstract val count: Int

    data class LikedState(override val count: Int) : ReactionState(count) {
        override fun toString(): String = "LikedChip(numberOfReactions=$count)"
    }

    data class NotLikedState(override val count: Int) : ReactionState(count) {
        override fun toString(): String = "NotLikedChip(numberOfReactions=$count)"
    }
}
