/*
 * Builds seven stroked ImageVector icons once, in the static initializer, so every reader gets the
 * same instances. Each icon follows the same order. A d_2 builder is created with a display name
 * and the shared size. Path nodes are then collected, either straight into a list or through an
 * l0_2 helper whose i list is reused. The nodes, a black I_2 and a stroke width go to d_2.a, and
 * b() then produces the vector stored in the field.
 */
package app.icons;

import a0.I_2;
import a0.s_2;

import e0.d_2;
import androidx.compose.ui.graphics.vector.ImageVector;
import e0.h_2;
import e0.i_2;
import e0.j_2;
import e0.l_2;
import e0.m_2;
import e0.z_2;

import I.l0_2;

import java.util.ArrayList;

public abstract class PlaceIcons {
    public static final ImageVector onServer;
    public static final ImageVector photo;
    public static final ImageVector camera;
    public static final ImageVector church;
    public static final ImageVector open;
    public static final ImageVector pending;
    public static final ImageVector download;

    static {
        // One size value is used for both width and height of every builder, so the coordinates
        // below are laid out in a 24-unit box.
        float size = 24;
        d_2 onServerBuilder = new d_2("On server", size, size, false, 224);
        // The black colour from s_2.b is read once and wrapped in a fresh I_2 for each icon.
        long black = s_2.b;
        I_2 onServerStroke = new I_2(black);
        int defaultType = z_2.a;
        // Nodes are added in drawing order: a start at (6,19), then three six-value nodes ending
        // at (6,9), (19,9) and (18,19), then i_2.b to finish the outline.
        ArrayList onServerNodes = new ArrayList<>(32);
        onServerNodes.add(new m_2(6.0F, 19.0F));
        onServerNodes.add(new j_2(0.0F, 19.0F, 0.0F, 10.0F, 6.0F, 9.0F));
        onServerNodes.add(new j_2(7.0F, 1.0F, 17.0F, 1.0F, 19.0F, 9.0F));
        onServerNodes.add(new j_2(25.0F, 10.0F, 25.0F, 19.0F, 18.0F, 19.0F));
        onServerNodes.add(i_2.b);
        // The stroke width is the only per-icon difference passed to d_2.a: 1.7 here and for photo
        // and camera, 1.6 for church, and 1.8 for open, pending and download. The null, 0 and 4.0
        // arguments are the same in all seven calls.
        d_2.a(onServerBuilder, onServerNodes, null, onServerStroke, 1.7F, 0, 4.0F);
        onServer = onServerBuilder.b();

        d_2 photoBuilder = new d_2("Photo", size, size, false, 224);
        I_2 photoStroke = new I_2(black);
        l0_2 photoPath = new l0_2(2);
        photoPath.i(3.0F, 3.0F);
        photoPath.g(21.0F, 3.0F);
        photoPath.g(21.0F, 21.0F);
        photoPath.g(3.0F, 21.0F);
        // The square from (3,3) to (21,21) is finished by b() before the next i starts a separate
        // zigzag, from (3,17) through (9,11), (13,15) and (16,12) to (21,17).
        photoPath.b();
        photoPath.i(3.0F, 17.0F);
        photoPath.g(9.0F, 11.0F);
        photoPath.g(13.0F, 15.0F);
        photoPath.g(16.0F, 12.0F);
        photoPath.g(21.0F, 17.0F);
        photoPath.i(10.0F, 8.0F);
        // The helper's node list is used as it is, so the two h_2 nodes are appended after the i
        // call at (10,8) and keep that order.
        ArrayList photoNodes = photoPath.i;
        photoNodes.add(new h_2(2.0F, 2.0F, 6.0F, 8.0F));
        photoNodes.add(new h_2(2.0F, 2.0F, 10.0F, 8.0F));
        d_2.a(photoBuilder, photoNodes, null, photoStroke, 1.7F, 0, 4.0F);
        photo = photoBuilder.b();

        d_2 cameraBuilder = new d_2("Camera", size, size, false, 224);
        I_2 cameraStroke = new I_2(black);
        l0_2 cameraPath = new l0_2(2);
        cameraPath.i(4.0F, 6.0F);
        cameraPath.g(8.0F, 6.0F);
        cameraPath.g(10.0F, 3.0F);
        cameraPath.g(14.0F, 3.0F);
        cameraPath.g(16.0F, 6.0F);
        cameraPath.g(20.0F, 6.0F);
        cameraPath.g(20.0F, 20.0F);
        cameraPath.g(4.0F, 20.0F);
        cameraPath.b();
        cameraPath.i(16.0F, 13.0F);
        // This follows the photo pattern. The outline closes with b(), the path then moves to
        // (16,13), and two four-value h_2 nodes whose last values are (8,13) and (16,13) follow.
        ArrayList cameraNodes = cameraPath.i;
        cameraNodes.add(new h_2(4.0F, 4.0F, 8.0F, 13.0F));
        cameraNodes.add(new h_2(4.0F, 4.0F, 16.0F, 13.0F));
        d_2.a(cameraBuilder, cameraNodes, null, cameraStroke, 1.7F, 0, 4.0F);
        camera = cameraBuilder.b();

        d_2 churchBuilder = new d_2("Church", size, size, false, 224);
        I_2 churchStroke = new I_2(black);
        l0_2 churchPath = new l0_2(2);
        churchPath.i(4.0F, 21.0F);
        churchPath.g(4.0F, 10.0F);
        churchPath.g(12.0F, 4.0F);
        churchPath.g(20.0F, 10.0F);
        churchPath.g(20.0F, 21.0F);
        churchPath.b();
        churchPath.i(9.0F, 21.0F);
        churchPath.g(9.0F, 14.0F);
        churchPath.g(15.0F, 14.0F);
        churchPath.g(15.0F, 21.0F);
        // Each later i begins a separate stroke. The first runs from (9,21) up to y 14 and back
        // down at x 15. The next runs vertically from (12,1) to (12,7), and the last horizontally
        // from (9,3) to (15,3).
        churchPath.i(12.0F, 1.0F);
        churchPath.g(12.0F, 7.0F);
        churchPath.i(9.0F, 3.0F);
        churchPath.g(15.0F, 3.0F);
        d_2.a(churchBuilder, churchPath.i, null, churchStroke, 1.6F, 0, 4.0F);
        church = churchBuilder.b();

        // Unlike the other six builders, this one passes true and 96 instead of false and 224. Its
        // three points form two segments meeting at (16,12), with no closing node.
        d_2 openBuilder = new d_2("Open", size, size, true, 96);
        I_2 openStroke = new I_2(black);
        ArrayList openNodes = new ArrayList<>(32);
        openNodes.add(new m_2(9.0F, 5.0F));
        openNodes.add(new l_2(16.0F, 12.0F));
        openNodes.add(new l_2(9.0F, 19.0F));
        d_2.a(openBuilder, openNodes, null, openStroke, 1.8F, 0, 4.0F);
        open = openBuilder.b();

        d_2 pendingBuilder = new d_2("Pending", size, size, false, 224);
        I_2 pendingStroke = new I_2(black);
        ArrayList pendingNodes = new ArrayList<>(32);
        // A second m_2 at (12,7) separates the two h_2 nodes, which end at (3,12) and then back at
        // (21,12), from the bent line down to (12,12) and over to (16,14).
        pendingNodes.add(new m_2(21.0F, 12.0F));
        pendingNodes.add(new h_2(9.0F, 9.0F, 3.0F, 12.0F));
        pendingNodes.add(new h_2(9.0F, 9.0F, 21.0F, 12.0F));
        pendingNodes.add(new m_2(12.0F, 7.0F));
        pendingNodes.add(new l_2(12.0F, 12.0F));
        pendingNodes.add(new l_2(16.0F, 14.0F));
        d_2.a(pendingBuilder, pendingNodes, null, pendingStroke, 1.8F, 0, 4.0F);
        pending = pendingBuilder.b();

        d_2 downloadBuilder = new d_2("Download", size, size, false, 224);
        I_2 downloadStroke = new I_2(black);
        l0_2 downloadPath = new l0_2(2);
        // Three i calls start three separate strokes. The first is a vertical from (12,3) to
        // (12,15), the second a V from (7,10) through (12,15) to (17,10), and the third an open
        // box from (4,16) down to y 21 and back up at x 20.
        downloadPath.i(12.0F, 3.0F);
        downloadPath.g(12.0F, 15.0F);
        downloadPath.i(7.0F, 10.0F);
        downloadPath.g(12.0F, 15.0F);
        downloadPath.g(17.0F, 10.0F);
        downloadPath.i(4.0F, 16.0F);
        downloadPath.g(4.0F, 21.0F);
        downloadPath.g(20.0F, 21.0F);
        downloadPath.g(20.0F, 16.0F);
        d_2.a(downloadBuilder, downloadPath.i, null, downloadStroke, 1.8F, 0, 4.0F);
        download = downloadBuilder.b();
    }
}
