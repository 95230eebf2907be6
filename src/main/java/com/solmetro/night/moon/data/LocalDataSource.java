/*
 * Declares no methods; it is the interface type under which local data access gets injected.
 */
package com.solmetro.night.moon.data;

public interface LocalDataSource {

}
