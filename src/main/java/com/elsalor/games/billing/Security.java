package com.elsalor.games.billing;

import java.security.SecureRandom;

/**
 * Nonces of the billing requests.
 */
public class Security
{
	private static final SecureRandom RANDOM = new SecureRandom();

	public static long generateNonce()
	{
		// Any long value, negative ones included.
		return RANDOM.nextLong();
	}
}
