package sk.telmevex.deliverytracker.data.remote.dto

// ── Church Leader ─────────────────────────────────────────────────────────────

data class ChurchLeaderCreateDto(val church_leader: ChurchLeaderCreatePayload)
