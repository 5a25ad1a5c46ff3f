package hom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/**
 * The volume sliders in MenuOptions read valuePerc right after ButtonSlider.onClick moves it.
 */
class ButtonSliderTest {

    private ButtonSlider slider(int value) {
        return new ButtonSlider(0, 0, 220, 30, -1, "", "", Color.GRAY, 10, value);
    }

    @Test
    void leftClickRaisesByOneStep() {
        ButtonSlider s = slider(50);
        s.onClick(true);
        assertEquals(60, s.valuePerc);
    }

    @Test
    void leftClickStopsAt100() {
        ButtonSlider s = slider(95);
        s.onClick(true);
        assertEquals(100, s.valuePerc);
    }

    @Test
    void rightClickStopsAt0() {
        ButtonSlider s = slider(5);
        s.onClick(false);
        assertEquals(0, s.valuePerc);
    }
}
