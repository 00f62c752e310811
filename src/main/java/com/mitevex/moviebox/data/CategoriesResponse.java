/*
 * Wraps a list of CategoryItem; getData returns the ActionJson list exactly as it is held.
 */
package com.mitevex.moviebox.data;

import java.io.Serializable;
import java.util.List;

public class CategoriesResponse implements Serializable {

	/**
	 * No member of this class assigns this field, so getData returns null until it is filled.
	 */
	List<CategoryItem> ActionJson;

	public List<CategoryItem> getData() {
		return ActionJson;
	}

	@Override
	public String toString() {
		return "CategoriesResponse{" +
				"ActionJson=" + ActionJson +
				'}';
	}
}
