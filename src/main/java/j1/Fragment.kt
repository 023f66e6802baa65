package j1

import androidx.fragment.app.Fragment

/** androidx.fragment.app.Fragment under its shortened name. */
open class a_2 : Fragment()
