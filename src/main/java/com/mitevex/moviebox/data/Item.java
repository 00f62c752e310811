package com.mitevex.moviebox.data;

import java.io.Serializable;

/**
 * Base Item class for other Data Models
 */

@SuppressWarnings("ALL")
public class Item implements Serializable {
}
