/*
 * Stand-in for the ad service's request (outside code, not rebuilt here): it asks for nothing.
 */
package com.google.ads;

public class AdRequest
{
}
