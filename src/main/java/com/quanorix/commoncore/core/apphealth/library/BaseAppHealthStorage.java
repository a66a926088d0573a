/*
 * Storage that routes handler lookups to one of two repositories by the handler class recorded in
 * the EventType. The constructor builds both repositories before calling registerEvents, so
 * subclasses can call addEvent there. addEvent and refreshEvents reach only the count repository.
 */
package com.quanorix.commoncore.core.apphealth.library;

import android.content.Context;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.apphealth.library.countevent.AppHealthCountEventHandler;
import com.quanorix.commoncore.core.apphealth.library.countevent.AppHealthCountEventRepository;
import com.quanorix.commoncore.core.apphealth.library.countevent.ParametrizedCountEventHandler;
import com.quanorix.commoncore.core.apphealth.library.timeevent.AppHealthTimeEventHandler;
import com.quanorix.commoncore.core.apphealth.library.timeevent.AppHealthTimeEventRepository;

public abstract class BaseAppHealthStorage implements IAppHealthStorage {

    public AppHealthCountEventRepository m_countEventRepository;
    public AppHealthTimeEventRepository m_timeEventRepository;

    public BaseAppHealthStorage(Context context) {
        m_countEventRepository = new AppHealthCountEventRepository(context);
        m_timeEventRepository = new AppHealthTimeEventRepository();
        // Runs while the superclass constructor is still executing, so field initialisers in a
        // subclass have not run yet when registerEvents executes.
        registerEvents();
    }

    public abstract void registerEvents();

    public void addEvent(AppHealthCountEventHandler countEvent){
        m_countEventRepository.addEvent(countEvent);
    }

    @Nullable
    @Override
    public <T extends AppHealthEventHandler> T getEventHandler(EventType<T> eventType) {
        // Parametrized handlers are checked first, but both count branches use the same
        // repository; a class matching none of the three bases yields null.
        if(ParametrizedCountEventHandler.class.isAssignableFrom(eventType.getClazz())){
            return m_countEventRepository.getEvent(eventType);
        } else if (AppHealthCountEventHandler.class.isAssignableFrom(eventType.getClazz())) {
            return m_countEventRepository.getEvent(eventType);
        } else if (AppHealthTimeEventHandler.class.isAssignableFrom(eventType.getClazz())) {
            return m_timeEventRepository.getEvent(eventType);
        } else {
            return null;
        }
    }

    @Override
    public void refreshEvents(){
        m_countEventRepository.refreshEvents();
    }
}
