package com.torrerio.data;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * Stand-in for the map SDK's workspace. Its maps come from a properties file, one line a map:
 * name=left,bottom,right,top, the map's extent.
 */
public class Workspace {
	private final Properties maps = new Properties();

	public void open(String fileName) throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get(fileName))) {
			maps.load(reader);
		}
	}

	/*
	 * The named map's extent, or null when the workspace lacks it.
	 */
	public Rectangle2D getMapExtent(String mapName) {
		String value = maps.getProperty(mapName);
		if (value == null) {
			return null;
		}
		String[] bounds = value.split(",");
		return new Rectangle2D(new Point2D(Double.parseDouble(bounds[0].trim()), Double.parseDouble(bounds[1].trim())),
				new Point2D(Double.parseDouble(bounds[2].trim()), Double.parseDouble(bounds[3].trim())));
	}
}
