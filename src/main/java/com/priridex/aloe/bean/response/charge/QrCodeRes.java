/*
 * Response type with no fields or methods of its own.
 */
package com.priridex.aloe.bean.response.charge;

public class QrCodeRes {
}
