package checks

import model.CheckRepository
import org.lorbevex.evative.core.CheckData

/** Stores the latest update-check result in [CheckRepository]. */
class CheckResults {
    fun putDynamic(value: CheckData) {
        CheckRepository.checkData.value = value
    }

    companion object {
        @JvmField val INSTANCE = CheckResults()
    }
}
