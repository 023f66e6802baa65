package q2

import androidx.navigation.NavHostController

// androidx.navigation's compose host types under the shortened names the app calls them by.

typealias m_2 = NavHostController
