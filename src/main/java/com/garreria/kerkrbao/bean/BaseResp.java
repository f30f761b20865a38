/*
 * Serializable response base whose public code and message fields every subclass inherits.
 */
package com.garreria.kerkrbao.bean;

import java.io.Serializable;

public class BaseResp implements Serializable{
    public int code;
    public String message;

}
