package sk.telmevex.deliverytracker.data.remote

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import sk.telmevex.deliverytracker.data.remote.dto.AudioTranscriptionResponse
import sk.telmevex.deliverytracker.data.remote.dto.AudioUploadRequest
import sk.telmevex.deliverytracker.data.remote.dto.AudioUploadResponse
import sk.telmevex.deliverytracker.data.remote.dto.ChurchCreateDto
import sk.telmevex.deliverytracker.data.remote.dto.ChurchLeaderCreateDto
import sk.telmevex.deliverytracker.data.remote.dto.ChurchLeaderUpdateDto
import sk.telmevex.deliverytracker.data.remote.dto.ChurchUpdateDto
import sk.telmevex.deliverytracker.data.remote.dto.ChurchesResponse
import sk.telmevex.deliverytracker.data.remote.dto.DeliveryCreateDto
import sk.telmevex.deliverytracker.data.remote.dto.DeliveryItemUpsertDto
import sk.telmevex.deliverytracker.data.remote.dto.DeliveryUpdateDto
import sk.telmevex.deliverytracker.data.remote.dto.ItemCreateDto

/**
 * The server's JSON API (api/v1/...). Errors come back as {"error": "..."} or {"errors": [...]};
 * records that take part in field-version sync answer with their "field_version" when written.
 */
interface DeliveryApi {

    // ── Session ───────────────────────────────────────────────────────────────

    /** {data: {id, field_access, name, email, avatar_url}}; 401 for an unknown key. */
    @GET
    suspend fun getFieldSession(
        @Url path: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-Key") xApiKey: String,
    ): Response<JsonElement>

    // ── Churches ──────────────────────────────────────────────────────────────

    /** url is the full address of api/v1/churches.json. */
    @GET
    suspend fun fetchChurches(@Url url: String): Response<ChurchesResponse>

    @POST("api/v1/churches")
    suspend fun createChurch(@Body body: ChurchCreateDto): Response<JsonElement>

    @PATCH("api/v1/churches/{id}")
    suspend fun updateChurch(@Path("id") id: Long, @Body body: ChurchUpdateDto): Response<JsonElement>

    // ── Church leaders ────────────────────────────────────────────────────────

    @GET("api/v1/church_leaders")
    suspend fun getChurchLeaders(): Response<JsonElement>

    @POST("api/v1/church_leaders")
    suspend fun createChurchLeader(@Body body: ChurchLeaderCreateDto): Response<JsonElement>

    @PATCH("api/v1/church_leaders/{id}")
    suspend fun updateChurchLeader(@Path("id") id: Long, @Body body: ChurchLeaderUpdateDto): Response<JsonElement>

    // ── Equipment items ───────────────────────────────────────────────────────

    @GET("api/v1/items")
    suspend fun getItems(): Response<JsonElement>

    @POST("api/v1/items")
    suspend fun createItem(@Body body: ItemCreateDto): Response<JsonElement>

    // ── Deliveries and their items ────────────────────────────────────────────

    @GET("api/v1/deliveries")
    suspend fun fetchDeliveries(): Response<JsonElement>

    @POST("api/v1/deliveries")
    suspend fun createDelivery(@Body body: DeliveryCreateDto): Response<JsonElement>

    @PATCH("api/v1/deliveries/{id}")
    suspend fun updateDelivery(@Path("id") id: Long, @Body body: DeliveryUpdateDto): Response<JsonElement>

    /** Saved revisions of a delivery, newest first; before (a revision) pages back. */
    @GET("api/v1/deliveries/{id}/versions")
    suspend fun getDeliveryVersions(@Path("id") deliveryId: Long, @Query("before") before: Long?): Response<JsonElement>

    @GET("api/v1/deliveries/{id}/delivery_items")
    suspend fun getDeliveryItems(@Path("id") deliveryId: Long): Response<JsonElement>

    /** Creates or updates the row of one delivery and item pair. */
    @POST("api/v1/delivery_items")
    suspend fun upsertDeliveryItem(@Body body: DeliveryItemUpsertDto): Response<JsonElement>

    // ── Media ─────────────────────────────────────────────────────────────────

    /** All media of the user's deliveries, or of one delivery. */
    @GET("api/v1/delivery_item_media")
    suspend fun fetchMedia(@Query("delivery_id") remoteDeliveryId: Long?): Response<JsonElement>

    /** One multipart request; fields are named delivery_item_medium[<key>]. */
    @Multipart
    @POST("api/v1/delivery_item_media")
    suspend fun uploadMedia(
        @Part("delivery_item_medium[delivery_id]") deliveryId: RequestBody,
        @Part("delivery_item_medium[category]") category: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("delivery_item_medium[client_id]") clientId: RequestBody,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
    ): Response<JsonElement>

    @POST("api/v1/delivery_item_media/{id}/archive")
    suspend fun archivePhoto(@Path("id") remoteId: Long): Response<JsonElement>

    /** {upload: {...}} -> id, chunk_size, uploaded_bytes, completed_medium_id; 404/501 without resumable uploads. */
    @POST("api/v1/delivery_media_uploads")
    suspend fun initiateMediumUpload(@Body body: JsonObject): Response<JsonElement>

    /** The bytes from offset on; the server checks them against their SHA-256. */
    @PUT("api/v1/delivery_media_uploads/{id}/chunk")
    suspend fun uploadMediumChunk(
        @Path("id") transferId: Long,
        @Query("offset") offset: Long,
        @Header("X-Chunk-Sha256") chunkSha256: String,
        @Body chunk: RequestBody,
    ): Response<JsonElement>

    /** Upload state; once every byte is in and verified it holds completed_medium_id and field_version. */
    @POST("api/v1/delivery_media_uploads/{id}/resume")
    suspend fun resumeMediumUpload(@Path("id") transferId: Long): Response<JsonElement>

    // ── Audio answers ─────────────────────────────────────────────────────────

    @POST("api/v1/audio_answers")
    suspend fun uploadAudio(@Body request: AudioUploadRequest): Response<AudioUploadResponse>

    @GET("api/v1/audio_answers/{id}/transcription")
    suspend fun getTranscription(@Path("id") remoteId: Long): Response<AudioTranscriptionResponse>

    // ── Field-version sync ────────────────────────────────────────────────────

    /** {type, id, base_revision, mutation_id, changes} -> {record}; 409 {"error":"version_conflict"}. */
    @POST("api/v1/field_changes")
    suspend fun pushFieldChange(@Body change: JsonObject): Response<JsonElement>

    /** {changes, cursor, has_more} after cursor (all changes when null). */
    @GET("api/v1/field_changes")
    suspend fun getFieldChanges(@Query("cursor") cursor: String?): Response<JsonElement>

    /** {data: [{id, record_type, record_id, current {revision, data}, proposed, fields}]}. */
    @GET("api/v1/field_conflicts")
    suspend fun getConflicts(): Response<JsonElement>

    /** {revision, choices {field: "current"|"proposed"}} -> {record}; 409 when the record changed. */
    @POST("api/v1/field_conflicts/{id}/resolve")
    suspend fun resolveConflict(@Path("id") conflictId: Long, @Body body: JsonObject): Response<JsonElement>
}
