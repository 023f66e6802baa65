/*
 * Shows a verified user's profile as a rounded card row, with a 52 dp circular avatar on the left
 * and the name and email stacked on the right. When avatarUrl is present, Coil's AsyncImage loads
 * it. Otherwise a primary-coloured circle holding the name's first letter takes its place. The
 * composable only reads the given ApiUserProfile and has no callbacks or state.
 */
package app.onboarding.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.model.ApiUserProfile
import coil.compose.AsyncImage

/**
 * Hlavička s profilom overeného používateľa - avatar alebo iniciála, meno a e-mail.
 */
@Composable
fun ProfileHeader(profile: ApiUserProfile) {
    Surface(shape = RoundedCornerShape(12.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null, empty or whitespace-only URL uses the initial fallback. A non-blank URL
            // always goes to AsyncImage, even if it later fails to load.
            if (!profile.avatarUrl.isNullOrBlank()) {
                AsyncImage(
                    model = profile.avatarUrl,
                    contentDescription = "User avatar",
                    modifier = Modifier
                        .size(52.dp)
                        .clip(CircleShape),
                )
            } else {
                // Only the first character of the name is used: a name "maria" gives "M". An empty
                // name has no first character, so the letter "U" is shown instead.
                val initial = profile.name.firstOrNull()?.toString()?.uppercase() ?: "U"
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = initial,
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
            // Name and email sit 2 dp apart in their own column beside the avatar.
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = profile.name,
                    style = MaterialTheme.typography.titleMedium,
                )
                // A blank email, including whitespace only, is replaced by a fixed placeholder, so
                // the second line is never empty.
                Text(
                    text = if (profile.email.isBlank()) "Email not provided by server" else profile.email,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
