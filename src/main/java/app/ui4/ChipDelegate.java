package app.ui4;

public interface ChipDelegate {}
