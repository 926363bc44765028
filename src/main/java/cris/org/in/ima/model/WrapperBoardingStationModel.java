/*
 * Wraps one boarding station entry so that a list can hold it; the station is null until
 * setStation is called.
 */
package cris.org.in.ima.model;

import unnamed.BoardingStationListDto;

/**
 * A boarding station in a list.
 */
public class WrapperBoardingStationModel {
    private BoardingStationListDto.BoardingStationEntry station;

    public BoardingStationListDto.BoardingStationEntry getStation() { return station; }
    public void setStation(BoardingStationListDto.BoardingStationEntry station) { this.station = station; }
}
