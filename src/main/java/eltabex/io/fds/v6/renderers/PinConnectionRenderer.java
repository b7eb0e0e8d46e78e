package eltabex.io.fds.v6.renderers;

import java.util.ArrayList;
import java.util.List;

import eltabex.domain.Device;
import eltabex.domain.IPyroObject;
import eltabex.domain.InputPin;
import eltabex.io.fds.FDSRenderRecord;
import eltabex.io.fds.IFDSRecordRenderer;

/** Writes the records of objects activated through an input pin, naming the pin's source. */
public class PinConnectionRenderer {
	private record Mark(InputPin pin, FDSRenderRecord record, String ctrlKey, String devcKey) {
	}

	/**
	 * Records wait here until renderConnections, so values set meanwhile come before the pin's
	 * key.
	 */
	private final List<Mark> d_marks = new ArrayList<>();

	public void markForInputRetrieval(InputPin pin, FDSRenderRecord record, String ctrlKey, String devcKey) {
		d_marks.add(new Mark(pin, record, ctrlKey, devcKey));
	}

	/** A device source goes under the device key, any other under the control key. */
	public void renderConnections(IFDSRecordRenderer out, IPyroObject obj) {
		for (Mark m : d_marks) {
			IPyroObject src = m.pin().getSource();
			if (src != null)
				m.record().setValue(src instanceof Device ? m.devcKey() : m.ctrlKey(), src.getName());
			// Every marked record is written, with the given obj, even when its pin has no source.
			out.render(m.record(), obj);
		}
		// Cleared so the next object's call does not write these records again.
		d_marks.clear();
	}
}
