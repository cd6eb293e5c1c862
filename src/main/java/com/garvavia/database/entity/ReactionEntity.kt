/*
 * Reaction record. If not given, id defaults to 0 and backendId defaults to -1.
 */
package com.garvavia.database.entity

data class ReactionEntity(
    val id: Long = 0,
    val backendId: Long = -1,
    val localId: String,
    val reactionType: String,
    val added: Boolean,
    val userId: Long
)
