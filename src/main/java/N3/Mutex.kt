package N3

import kotlinx.coroutines.sync.Mutex

/** kotlinx.coroutines.sync.Mutex, as an interface Java can name. */
interface a_2 : Mutex

/** kotlinx.coroutines.sync.Mutex (the MutexImpl a state machine saves), as an interface Java can name. */
interface d_2 : Mutex
