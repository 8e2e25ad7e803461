/*
 * Supplies ContactlessViewModel.Factory objects through Dagger's Factory interface. Each get()
 * resolves the contactless repository provider and then the user repository provider, and passes
 * both results to newInstance. newInstance calls the Factory constructor, so every call yields a
 * new Factory wrapping whatever the providers return at that moment. create is a static shortcut
 * for the constructor.
 */
package com.fensanix.features.contactless.ui.viewmodel;

import com.fensanix.api.repository.UserRepository;
import com.fensanix.features.contactless.api.repository.ContactlessRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactlessViewModel_Factory_Factory implements Factory<ContactlessViewModel.Factory> {
  private final Provider<ContactlessRepository> contactlessRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ContactlessViewModel_Factory_Factory(
      Provider<ContactlessRepository> contactlessRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contactlessRepositoryProvider = contactlessRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ContactlessViewModel.Factory get() {
    return newInstance(contactlessRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ContactlessViewModel_Factory_Factory create(
      Provider<ContactlessRepository> contactlessRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ContactlessViewModel_Factory_Factory(contactlessRepositoryProvider, userRepositoryProvider);
  }

  public static ContactlessViewModel.Factory newInstance(
      ContactlessRepository contactlessRepository, UserRepository userRepository) {
    // Arguments follow the Factory constructor's order, contactless repository first and user
    // repository second. The two types differ, so swapping them would not compile.
    return new ContactlessViewModel.Factory(contactlessRepository, userRepository);
  }
}
