/*
 * Four tables of string keys for up to 20 phone numbers and 20 email addresses of a contact, each
 * with a matching type key. Index i in PHONE_FIELDS pairs with index i in PHONE_TYPE_FIELDS, and
 * the same holds for the two email arrays. Each array holds exactly 20 entries. The keys must be
 * used exactly as spelled, since lookups by these strings match only the literal text.
 */
package com.pelvato.CustomUtil.util.QRcode;

public final class ContactFieldNames {

	/**
	 * Keys use words up to the tenth entry and numeric prefixes after it. For example, index 9 is
	 * "tenth_phone" and index 10 is "11_phone".
	 */
	public static final String[] PHONE_FIELDS = { "phone", "secondary_phone",
			"tertiary_phone", "fourth_phone", "fiveth_phone", "sixth_phone",
			"seventh_phone", "eighth_phone", "nineth_phone", "tenth_phone",
			"11_phone", "12_phone", "13_phone", "14_phone", "15_phone",
			"16_phone", "17_phone", "18_phone", "19_phone", "20_phone" };

	/**
	 * Entry i names the type of the number stored under PHONE_FIELDS[i].
	 */
	public static final String[] PHONE_TYPE_FIELDS = { "phone_type",
			"secondary_phone_type", "tertiary_phone_type", "fourth_phone_type",
			"fiveth_phone_type", "sixth_phone_type", "seventh_phone_type",
			"eighth_phone_type", "nineth_phone_type", "tenth_phone_type",
			"11_phone_type", "12_phone_type", "13_phone_type",
			"14_phone_type", "15_phone_type", "16_phone_type",
			"17_phone_type", "18_phone_type", "19_phone_type",
			"20_phone_type" };

	/**
	 * Follows the same word-then-number pattern as PHONE_FIELDS, so index 10 is "11_email".
	 */
	public static final String[] EMAIL_FIELDS = { "email", "secondary_email",
			"tertiary_email", "fourth_email", "fiveth_email", "sixth_email",
			"seventh_email", "eighth_email", "nineth_email", "tenth_email",
			"11_email", "12_email", "13_email", "14_email", "15_email",
			"16_email", "17_email", "18_email", "19_email", "20_email" };

	/**
	 * Entry i names the type of the address stored under EMAIL_FIELDS[i].
	 */
	public static final String[] EMAIL_TYPE_FIELDS = { "email_type",
			"secondary_email_type", "tertiary_email_type", "fourth_email_type",
			"fiveth_email_type", "sixth_email_type", "seventh_email_type",
			"eighth_email_type", "nineth_email_type", "tenth_email_type",
			"11_email_type", "12_email_type", "13_email_type",
			"14_email_type", "15_email_type", "16_email_type",
			"17_email_type", "18_email_type", "19_email_type",
			"20_email_type" };

}
