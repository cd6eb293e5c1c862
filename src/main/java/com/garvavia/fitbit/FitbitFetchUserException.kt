/*
 * One shared Exception instance with no message or cause; being an object, its stack trace is
 * captured once, when it is first initialized.
 */
package com.garvavia.fitbit

object FitbitFetchUserException : Exception()
