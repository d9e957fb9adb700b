/*
 * Pairs a success flag with a message string describing one outcome.
 */
package com.bradaza.meetingpost.domain.model.source.result

data class DataResult(
    val isSuccess: Boolean,
    val msg: String,
) {
}
