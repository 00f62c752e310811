/*
 * Holds one related-channel entry as six string fields. Each field has a getter and none has a
 * setter, so the values stay as first filled.
 */
package com.mitevex.moviebox.data;

/**
 * "rel_id":"18797",
 * "rel_channel_title":"Ice Age 4 Continental Drift 2012",
 * "rel_channel_thumbnail":"https:\/\/ia.media-imdb.com\/images\/M\/MV5BOTkwNzE5MTM5Nl5BMl5BanBnXkFtZTcwMTE0NzEwOA@@._V1_UY268_CR42,0,182,268_AL_.jpg",
 * "rel_channel_rating":"6.4",
 * "rel_Counter":"1531291"},
 */

public class RelatedChannel extends Item {
	private String rel_id;
	private String rel_channel_title;
	private String rel_channel_thumbnail;
	/**
	 * The rating and counter are strings, so callers must parse them before any numeric
	 * comparison.
	 */
	private String rel_channel_rating;
	private String rel_Counter;
	/**
	 * This field may stay null when no value was filled in, and toString then prints it as null.
	 */
	private String rel_quality;

	public String getRel_id() {
		return rel_id;
	}

	public String getRel_channel_title() {
		return rel_channel_title;
	}

	public String getRel_channel_thumbnail() {
		return rel_channel_thumbnail;
	}

	public String getRel_channel_rating() {
		return rel_channel_rating;
	}

	public String getRel_Counter() {
		return rel_Counter;
	}

	public String getRel_quality() {
		return rel_quality;
	}

	@Override
	public String toString() {
		return "RelatedChannel{" +
				"rel_id='" + rel_id + '\'' +
				", rel_channel_title='" + rel_channel_title + '\'' +
				", rel_channel_thumbnail='" + rel_channel_thumbnail + '\'' +
				", rel_channel_rating='" + rel_channel_rating + '\'' +
				", rel_Counter='" + rel_Counter + '\'' +
				", rel_quality='" + rel_quality + '\'' +
				'}';
	}
}
