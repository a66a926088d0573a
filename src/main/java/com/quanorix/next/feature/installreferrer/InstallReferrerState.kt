package com.quanorix.next.feature.installreferrer

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.feature.ActivationListener
import app.flow2.FlowHelper
import com.quanorix.commoncore.core.settings.SettingKey
import com.quanorix.framework.settings.SettingsServiceModule
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The install-referrer feature: while no campaign data is stored, activation runs
 * [InstallReferrerWorker] once, stores the referrer it reads as the campaign data and posts it
 * on [events].
 */
class InstallReferrerState(
    flowHelper: FlowHelper,
    private val workManager: WorkManager,
    private val settingsRepository: SettingsServiceModule
) : ActivationListener {

    private val subject = PublishSubject.create<InstallReferrerEvent>()

    val events: Observable<InstallReferrerEvent> get() = subject

    override fun activate(scope: CoroutineScope) {
        if (settingsRepository.isSet(SettingKey.ANALYTICS_CAMPAIGN_DATA)) {
            return
        }
        workManager.enqueueUniqueWork(
            WORK_NAME,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<InstallReferrerWorker>().build()
        )
        scope.launch {
            val info = workManager.getWorkInfosForUniqueWorkFlow(WORK_NAME)
                .first { infos -> infos.isNotEmpty() && infos[0].state.isFinished }[0]
            val referrer = info.outputData.getString(InstallReferrerWorker.KEY_REFERRER) ?: return@launch
            settingsRepository.write(SettingKey.ANALYTICS_CAMPAIGN_DATA, referrer)
            subject.onNext(InstallReferrerEvent.Result(referrer))
        }
    }

    companion object {
        const val WORK_NAME = "install_referrer"
    }
}
