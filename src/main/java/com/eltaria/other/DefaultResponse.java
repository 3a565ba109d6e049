package com.eltaria.other;

/**
 * 空返回实体;
 * 
 *
 */
public class DefaultResponse extends ResponseParser {

}
