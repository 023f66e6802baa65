package sk.telmevex.deliverytracker.data.remote.dto

// ── Church ────────────────────────────────────────────────────────────────────

data class ChurchCreateDto(val church: ChurchCreatePayload)
