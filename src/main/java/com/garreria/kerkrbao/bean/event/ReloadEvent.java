package com.garreria.kerkrbao.bean.event;

/**
 * Carries no data; only its type is matched. GarreriaReceiver posts one for each notification
 * received.
 */
public class ReloadEvent {
}
