/*
 * Serializable holder for pushed bus data: three int fields, a list of lines, a list of promotions
 * and one station, each with a plain getter and setter. Line pairs a name with an up and a down
 * Direction and an isdown flag. Direction carries station lists, the current station, distance,
 * coordinates and waiting time. Every nested class also implements Serializable, because Java
 * serialization throws NotSerializableException if a member object of a PushBusData being written
 * is not serializable.
 */
package com.obrinor.justgo.lib.society.push.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推送公交实体类
 */
public class PushBusData implements Serializable {

	/**
	 * code, infosec and type are plain ints, so a value that was never set reads as 0, not null.
	 */
	private int code;

	private int infosec;

	/**
	 * lines and promotions are stored and returned as the same list object the caller passed, with
	 * no copy, and stay null until set.
	 */
	private List<Line> lines;

	private List<Promotion> promotions;

	/**
	 * Null until setStation is called.
	 */
	private Station station;

	private int type;

	public int getCode() {
		return code;
	}

	public int getInfosec() {
		return infosec;
	}

	public List<Line> getLines() {
		return lines;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	public Station getStation() {
		return station;
	}

	public int getType() {
		return type;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setInfosec(int infosec) {
		this.infosec = infosec;
	}

	public void setLines(List<Line> lines) {
		this.lines = lines;
	}

	public void setPromotions(List<Promotion> promotions) {
		this.promotions = promotions;
	}

	public void setStation(Station station) {
		this.station = station;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Line holds a name and one Direction each for up and down. isdown starts false, and nothing
	 * here ties it to which of up or down is filled.
	 */
	public static class Line implements Serializable {

		private Direction down;
		private String name;
		private Direction up;
		private boolean isdown = false;

		public Direction getDown() {
			return down;
		}

		public String getName() {
			return name;
		}

		public Direction getUp() {
			return up;
		}

		public boolean isdown() {
			return isdown;
		}

		public void setDown(Direction down) {
			this.down = down;
		}

		public void setIsdown(boolean isdown) {
			this.isdown = isdown;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setUp(Direction up) {
			this.up = up;
		}

		/**
		 * Every value is kept as a String, including coordinates, distance and waiting time, so
		 * callers must parse them. No link is enforced between the aristations and stations lists.
		 */
		public static class Direction implements Serializable {
			private List<String> aristations;
			private String currentstation;
			private String distance;
			private String latitude;
			private String longitude;
			private List<String> stations;
			private String waitingtime;

			public List<String> getAristations() {
				return aristations;
			}

			public String getCurrentstation() {
				return currentstation;
			}

			public String getDistance() {
				return distance;
			}

			public String getLatitude() {
				return latitude;
			}

			public String getLongitude() {
				return longitude;
			}

			public List<String> getStations() {
				return stations;
			}

			public String getWaitingtime() {
				return waitingtime;
			}

			public void setAristations(List<String> aristations) {
				this.aristations = aristations;
			}

			public void setCurrentstation(String currentstation) {
				this.currentstation = currentstation;
			}

			public void setDistance(String distance) {
				this.distance = distance;
			}

			public void setLatitude(String latitude) {
				this.latitude = latitude;
			}

			public void setLongitude(String longitude) {
				this.longitude = longitude;
			}

			public void setStations(List<String> stations) {
				this.stations = stations;
			}

			public void setWaitingtime(String waitingtime) {
				this.waitingtime = waitingtime;
			}
		}
	}

	/**
	 * Promotion carries five String fields, advtime among them, with no parsing or checks.
	 */
	public static class Promotion implements Serializable {

		private String advtime;
		private String detail;
		private String image;
		private String link;
		private String title;

		public String getAdvtime() {
			return advtime;
		}

		public String getDetail() {
			return detail;
		}

		public String getImage() {
			return image;
		}

		public String getLink() {
			return link;
		}

		public String getTitle() {
			return title;
		}

		public void setAdvtime(String advtime) {
			this.advtime = advtime;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * Station also keeps its id and coordinates as Strings; they are separate from the coordinates
	 * held in each Direction.
	 */
	public static class Station implements Serializable {

		private String id;
		private String latitude;
		private String longitude;
		private String name;

		public String getId() {
			return id;
		}

		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}

		public String getName() {
			return name;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
