package model

import kotlinx.coroutines.flow.MutableStateFlow
import org.lorbevex.evative.core.CheckData

/** The latest update-check result; null until one arrives. */
object CheckRepository {
    val checkData = MutableStateFlow<CheckData?>(null)
}
