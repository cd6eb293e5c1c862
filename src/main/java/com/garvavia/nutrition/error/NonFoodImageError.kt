/*
 * Defines an unchecked exception type that carries no message or cause.
 */
package com.garvavia.nutrition.error

class NonFoodImageError : RuntimeException()
