/*
 * Declares two no-argument methods that send the startup and setup event chains.
 */
package com.selnonex.talksuitecore.services;

public interface EventsHandlingServiceIfc {
     void sendStartupEventsChain();
     void sendSetUpEventsChain();
}
