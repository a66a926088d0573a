package app.entry;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import di.HiltEntryPoint;
import app.navigation3.SetEntryPoint;
import app.di4.RemoteConfigEntryPoint;
import app.di4.TermsEntryPoint;
import app.di4.AccountEntryPoint;
import di.enrollment.NetworkEntryPoint;
import di.enrollment.UseCaseEntryPoint;
import account.request.CacheEntryPoint;
import app.hilt.HiltEntries;
import app.analytics.di.AnalyticsEntryPoint;
import app.di.modules.ModuleEntryPoint;
import app.components.ComponentEntryPoint;
import app.core.CoreEntryPoint;
import app.injection.InjectionEntryPoint;
import app.di5.ResolverProvider;
import devicecontrol.App;
import consent.di.ConsentEntryPoint;
import app.consent3.SubscriptionEntryPoint;
import app.session5.SessionEntryPoint;
import app.di2.DataEntryPoint;
import app.features2.ResolverEntryPoint;

/**
 * Singleton component contract listing every application-wide entry point. It includes
 * MainApplicationEntryPoint, which InjectableApplication casts its component to, and the
 * FragmentGetContextFix entry point.
 */
public abstract class FragmentHostMixins implements CacheEntryPoint, ModuleEntryPoint, app.di11.TermsEntryPoint, AnalyticsEntryPoint, MainApplicationEntryPoint, app.di10.AppEntryPoint, App.AppEntryPoint, SetEntryPoint, ComponentEntryPoint, ResolverProvider.ResolverEntryPoint, CoreEntryPoint, UseCaseEntryPoint, NetworkEntryPoint, ConsentEntryPoint, SubscriptionEntryPoint, SessionEntryPoint, InjectionEntryPoint, HiltEntryPoint, DataEntryPoint, HiltEntries, AccountEntryPoint, RemoteConfigEntryPoint, TermsEntryPoint, ResolverEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, ln0.i_2, ln0.l_2.a_2, SingletonComponent, GeneratedComponent {
}
