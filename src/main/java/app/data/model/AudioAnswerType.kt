package app.data.model

/**
 * Transcription state of an audio answer, stored by constant name in audio_answers.
 */
enum class AudioAnswerType {
    NOT_REQUESTED,
    PENDING,
    COMPLETED,
    FAILED,
}
