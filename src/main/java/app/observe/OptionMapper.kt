package app.observe

import app.common.ExtraFieldsHelper

object OptionMapper {
    // The key is ignored; the default mode is always returned.
    val primaryModeMapper: (AttachmentKeyTask) -> DeliveredAtMode = { DeliveredAtMode.Default }

    /**
     * Also ignores its argument.
     */
    val secondaryModeMapper: (AttachmentKeyTask) -> DeliveredAtMode = { DeliveredAtMode.Default }

    /**
     * Both state mappers delegate identically to ExtraFieldsHelper.resolve.
     */
    val primaryStateMapper = { state: SyncUiState -> ExtraFieldsHelper.resolve(state) }

    val secondaryStateMapper = { state: SyncUiState -> ExtraFieldsHelper.resolve(state) }
}
