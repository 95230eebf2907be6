package com.solmetro.night.moon.service;

import com.solmetro.night.moon.module.DataRepository;

/**
 * Sets the package-private dataRepository field of SendMusicalService from outside it.
 */
public  final class SendMusicalService_MembersInjector {
    /**
     * Replaces any repository already set and does not check for null.
     */
    public static void injectDataRepository(SendMusicalService service, DataRepository dataRepository){
        service.dataRepository = dataRepository;
    }
}
