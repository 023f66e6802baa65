/*
 * A zero-argument action that opens one delivery-form route chosen by id, appending route as a
 * URI-encoded path segment.
 */
package app.navigation

import android.net.Uri

import app.functions.ComposeFunction0
import app.routing.RouteHost

import kotlin.jvm.internal.Lambda

class RouteAction(val host: RouteHost, val route: String?, val id: Int) : Lambda<Any>(0), ComposeFunction0 {
    override fun invoke(): Any {
        when (id) {
            // Ids 0 and 6 and the fallback branch use the bare route when route is null. For
            // example, id 0 with null opens delivery_form_media.
            0 -> host.navigate(if (route != null) "delivery_form_media/${Uri.encode(route)}" else "delivery_form_media")
            // Ids 1 to 5 always build the segmented path, whatever route holds.
            1 -> host.navigate("delivery_form_church/${Uri.encode(route)}")
            2 -> host.navigate("delivery_form_contacts/${Uri.encode(route)}")
            3 -> host.navigate("delivery_form_equipment/${Uri.encode(route)}")
            // For a non-null route, id 4 produces the same path as id 0.
            4 -> host.navigate("delivery_form_media/${Uri.encode(route)}")
            5 -> host.navigate("delivery_form_next/${Uri.encode(route)}")
            6 -> host.navigate(if (route != null) "delivery_form_contacts/${Uri.encode(route)}" else "delivery_form_contacts")
            else -> host.navigate(if (route != null) "delivery_form_equipment/${Uri.encode(route)}" else "delivery_form_equipment")
        }
        return Unit
    }

}
