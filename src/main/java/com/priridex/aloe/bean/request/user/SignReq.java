/*
 * Request type with no fields or methods of its own.
 */
package com.priridex.aloe.bean.request.user;

public class SignReq {
}
