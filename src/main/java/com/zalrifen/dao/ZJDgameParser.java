/*
 * Declares a contract to parse ZJDgame lists from an input stream and serialize them back to text.
 */
package com.zalrifen.dao;

import com.zalrifen.universal.obj.ZJDgame;

import java.io.InputStream;
import java.util.List;

public interface ZJDgameParser {
	 
    List<ZJDgame> parse(InputStream inputStream) throws Exception;
    String serialize(List<ZJDgame> games) throws Exception;
}
