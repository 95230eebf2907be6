package com.solmetro.night.moon.inject.components;

/*
 * Secure storage interface.
 */

public interface SecureStorage {
}
