package com.garvavia.json

import com.squareup.moshi.JsonQualifier

/** Marks a list whose elements that fail to parse become null instead of failing the whole list. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class NullifyItemOnError
