package S

import androidx.compose.runtime.snapshots.SnapshotStateMap

typealias x_2<K, V> = SnapshotStateMap<K, V>
