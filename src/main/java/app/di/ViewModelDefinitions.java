/*
 * Koin definition lambdas that build screen view models. Each instance carries an index, and
 * invoke casts its receiver to a Koin Scope, fetches the dependencies that screen needs, and
 * returns a new view model. The second argument, the definition parameters, is never read. The
 * index is fixed at construction, so one instance always builds the same view model type, and
 * every call creates a new object. Index 15 and any unlisted value fall to the default branch.
 */
package app.di;

import com.dalmeren.phantombox.screens.home.NewHomeViewModel;
import com.dalmeren.phantombox.screens.messages.subpage.ReceivedLikeViewModel;
import com.dalmeren.phantombox.screens.messages.subpage.SysInformViewModel;
import com.dalmeren.phantombox.screens.my.MyBatteryDetailsViewModel;
import com.dalmeren.phantombox.screens.my.MyBatteryViewModel;
import com.dalmeren.phantombox.screens.my.MyViewModel;
import com.dalmeren.phantombox.screens.my.SettingViewModel;
import com.dalmeren.phantombox.screens.my.TeenModeViewModel;
import com.dalmeren.phantombox.screens.my.TeenPasswordViewModel;
import com.dalmeren.phantombox.screens.mySound.MySoundViewModel;
import com.dalmeren.phantombox.screens.report.ReportViewModel;
import com.dalmeren.phantombox.screens.search.SearchViewModel;
import com.dalmeren.phantombox.screens.searchRole.SearchRoleViewModel;
import com.dalmeren.phantombox.screens.selectRole.SelectRoleViewModel;
import com.dalmeren.phantombox.screens.selectRoleDetail.SelectRoleDetailViewModel;
import com.dalmeren.phantombox.screens.selectVoice.SelectVoiceViewModel;

import app.repository.AttentionRepository2;
import app.repository.BatteryRepository;
import app.repository.BoxRepository;
import app.repository.MessagesRepository2;
import app.repository.ReportRepository;
import app.repository.RoleCreateRepository;
import app.repository.RoleDetailUseCase;
import app.repository.RoleUseCase;
import app.repository.SearchRepository;
import app.repository.SearchRoleDataSource;
import app.repository.SelectVoiceRepository;
import app.repository.WorkListRepository;

import app.membership.AppPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Implements Function2 so Koin can call it as a definition with a Scope and a ParametersHolder;
 * both arguments arrive typed as Object.
 */
public final class ViewModelDefinitions implements Function2 {
   /**
    * Chooses which view model invoke builds. Indexes 0 to 14 have explicit cases, and every other
    * value uses the default.
    */
   public final int index;

   public ViewModelDefinitions(int index) {
      this.index = index;
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      // Every branch returns, so no code runs after the switch.
      switch (this.index) {
         case 0: {
            Scope scope = (Scope) receiver;
            // Every dependency is looked up by Kotlin class alone, with a null qualifier and null
            // parameters.
            BatteryRepository batteryRepository = (BatteryRepository) scope.get(Reflection.getOrCreateKotlinClass(BatteryRepository.class), null, null);
            // Single-dependency cases follow this shape: one lookup, then the constructor call.
            return new MyBatteryDetailsViewModel(batteryRepository);
         }
         case 1: {
            Scope scope = (Scope) receiver;
            // The three lookups run in this order: preferences, box repository, battery
            // repository. The first two are held as Object and cast only at the constructor call,
            // which is where a wrong type would fail.
            Object preferences = scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
            Object boxRepository = scope.get(Reflection.getOrCreateKotlinClass(BoxRepository.class), null, null);
            BatteryRepository batteryRepository = (BatteryRepository) scope.get(Reflection.getOrCreateKotlinClass(BatteryRepository.class), null, null);
            return new MyBatteryViewModel((AppPreferences) preferences, (BoxRepository) boxRepository, batteryRepository);
         }
         case 2: {
            Scope scope = (Scope) receiver;
            // Uses the same two dependencies as the settings and teen cases below, but here
            // preferences is looked up first.
            Object preferences = scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
            BoxRepository boxRepository = (BoxRepository) scope.get(Reflection.getOrCreateKotlinClass(BoxRepository.class), null, null);
            return new MyViewModel((AppPreferences) preferences, boxRepository);
         }
         case 3: {
            Scope scope = (Scope) receiver;
            // Cases 3 to 11 and case 13 each need exactly one dependency, fetched the same way.
            RoleCreateRepository repository = (RoleCreateRepository) scope.get(Reflection.getOrCreateKotlinClass(RoleCreateRepository.class), null, null);
            return new MySoundViewModel(repository);
         }
         case 4: {
            Scope scope = (Scope) receiver;
            WorkListRepository repository = (WorkListRepository) scope.get(Reflection.getOrCreateKotlinClass(WorkListRepository.class), null, null);
            return new NewHomeViewModel(repository);
         }
         case 5: {
            Scope scope = (Scope) receiver;
            MessagesRepository2 repository = (MessagesRepository2) scope.get(Reflection.getOrCreateKotlinClass(MessagesRepository2.class), null, null);
            return new ReceivedLikeViewModel(repository);
         }
         case 6: {
            Scope scope = (Scope) receiver;
            ReportRepository repository = (ReportRepository) scope.get(Reflection.getOrCreateKotlinClass(ReportRepository.class), null, null);
            return new ReportViewModel(repository);
         }
         case 7: {
            Scope scope = (Scope) receiver;
            SearchRepository repository = (SearchRepository) scope.get(Reflection.getOrCreateKotlinClass(SearchRepository.class), null, null);
            return new SearchViewModel(repository);
         }
         case 8: {
            Scope scope = (Scope) receiver;
            SearchRoleDataSource dataSource = (SearchRoleDataSource) scope.get(Reflection.getOrCreateKotlinClass(SearchRoleDataSource.class), null, null);
            return new SearchRoleViewModel(dataSource);
         }
         case 9: {
            Scope scope = (Scope) receiver;
            // Cases 9 and 10 inject use case objects instead of repositories.
            RoleDetailUseCase useCase = (RoleDetailUseCase) scope.get(Reflection.getOrCreateKotlinClass(RoleDetailUseCase.class), null, null);
            return new SelectRoleDetailViewModel(useCase);
         }
         case 10: {
            Scope scope = (Scope) receiver;
            RoleUseCase useCase = (RoleUseCase) scope.get(Reflection.getOrCreateKotlinClass(RoleUseCase.class), null, null);
            return new SelectRoleViewModel(useCase);
         }
         case 11: {
            Scope scope = (Scope) receiver;
            SelectVoiceRepository repository = (SelectVoiceRepository) scope.get(Reflection.getOrCreateKotlinClass(SelectVoiceRepository.class), null, null);
            return new SelectVoiceViewModel(repository);
         }
         case 12: {
            Scope scope = (Scope) receiver;
            // The box repository is looked up before preferences, the reverse of the constructor's
            // argument order. Case 14 and the default branch repeat this pattern.
            Object boxRepository = scope.get(Reflection.getOrCreateKotlinClass(BoxRepository.class), null, null);
            AppPreferences preferences = (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
            return new SettingViewModel(preferences, (BoxRepository) boxRepository);
         }
         case 13: {
            Scope scope = (Scope) receiver;
            AttentionRepository2 repository = (AttentionRepository2) scope.get(Reflection.getOrCreateKotlinClass(AttentionRepository2.class), null, null);
            return new SysInformViewModel(repository);
         }
         case 14: {
            Scope scope = (Scope) receiver;
            Object boxRepository = scope.get(Reflection.getOrCreateKotlinClass(BoxRepository.class), null, null);
            AppPreferences preferences = (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
            return new TeenModeViewModel(preferences, (BoxRepository) boxRepository);
         }
         // Catches index 15 and any other unmatched value, such as 16 or -1. An out-of-range index
         // therefore builds a TeenPasswordViewModel instead of failing.
         default: {
            Scope scope = (Scope) receiver;
            Object boxRepository = scope.get(Reflection.getOrCreateKotlinClass(BoxRepository.class), null, null);
            AppPreferences preferences = (AppPreferences) scope.get(Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null);
            return new TeenPasswordViewModel(preferences, (BoxRepository) boxRepository);
         }
      }
   }
}
